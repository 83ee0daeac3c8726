/*
 * Holds a single JUnit test that builds MainActivity through Robolectric's full launch, draws its
 * decor view into a bitmap of the decor's size and writes the bitmap to a PNG file under target,
 * printing the absolute path it used.
 */
package com.cloud.oort.faceplatesiphonex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric as Android would (the application from the manifest,
 * then MainActivity to resumed) and renders its window to target/main-screen.png. Surefire's
 * default includes leave it out; run it with mvn -q test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  @Test public void launch() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    View decor = activity.getWindow().getDecorView();
    // The decor has been laid out by the time setupActivity returns, so its width and height can
    // size the bitmap.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/main-screen.png").getAbsoluteFile();
    try (OutputStream out = new FileOutputStream(png)) {
      // Android ignores the quality argument for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Main screen rendered to " + png);
  }
}
