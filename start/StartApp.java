package com.Vellalio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The start: the host's part. With the content server stand-in that AppTest starts on this
 * machine and points the app at, launches LauncherScreen, goes on into the MainActivity that it
 * opens, then prints the texts that the screen shows, top to bottom, and writes its picture to
 * target/start-home.png. Run with: mvn -B -q -Pstart test
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private static void collect(View view, ArrayList<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect()))
            texts.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void showTheHomeScreen() throws Exception {
        MainActivity activity = start();
        settle(1500);

        View screen = activity.getWindow().getDecorView();
        ArrayList<TextView> texts = new ArrayList<>();
        collect(screen, texts);
        texts.sort((a, b) -> top(a) - top(b));
        System.out.println("== the home screen, top to bottom ==");
        for (TextView text : texts)
            System.out.println(text.getText().toString().replace('\n', ' '));

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start-home.png ==");
    }
}
