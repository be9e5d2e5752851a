/*
 * Robolectric tests on SDK 33 check the manifest's label, icon and theme, check that two themes
 * resolve given attributes to expected resources, and check that each R field id maps back to its
 * own type and entry name. Both theme checks go through one helper that applies a style to a fresh
 * theme and compares ids.
 */
package com.fenvilor.treashure;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void startsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("treashure", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesJoinTheResources() {
    assertStyle(R.style.AppTheme, new int[] {android.R.attr.editTextBackground, android.R.attr.colorPrimary,
        android.R.attr.colorPrimaryDark}, R.drawable.rn_edit_text_material, R.color.colorPrimary, R.color.colorPrimaryDark);
    assertStyle(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.windowSplashScreenBackground,
        android.R.attr.windowSplashScreenAnimatedIcon}, R.color.splashscreen_background, R.drawable.splashscreen_logo);
  }

  @Test
  public void everyIdResolvesToItsOwnResource() throws Exception {
    Resources res = app.getResources();
    // Each nested class of R stands for one resource type, such as color or style, and its public
    // fields are the int ids.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        String name = field.getName();
        // Style fields swap the dots in resource names for underscores, so Theme_App_SplashScreen
        // must match entry Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
      }
    }
  }

  /**
   * expected[i] pairs with attrs[i]; an attribute the theme leaves unset reads as 0 and fails.
   */
  private void assertStyle(int style, int[] attrs, int... expected) {
    Resources.Theme theme = app.getResources().newTheme();
    theme.applyStyle(style, true);
    TypedArray values = theme.obtainStyledAttributes(attrs);
    for (int i = 0; i < attrs.length; i++) {
      assertEquals(expected[i], values.getResourceId(i, 0));
    }
    values.recycle();
  }
}
