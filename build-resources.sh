#!/usr/bin/env bash
# Links src/main/res into target/app.ap_ with R.java's own ids, and takes androidx.test:monitor's classes
# out of its AAR for the tests. Arguments: the android-all jar, the monitor AAR.
set -e
mkdir -p target
awk '/class [a-z]+ \{/ { type = $5 }
  /public static int/ { split($4, f, "=|;"); name = f[1]; if (type == "style") gsub("_", ".", name)
    print "com.fenvilor.treashure:" type "/" name " = " f[2] }' \
  src/main/java/com/fenvilor/treashure/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids.txt \
  -o target/app.ap_ target/res.zip
cd target && jar xf "$2" classes.jar
