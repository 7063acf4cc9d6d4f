/*
 * Passes ApiConfig.baseUrl plus video_count.php into a call chain started from the context, keeps
 * the returned Future, and lets its callback write the result into the given TextView. Nothing
 * starts until load is called.
 */
package com.Vellalio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a.a.b.f;
import com.a.b.j;
import com.a.b.x;

import java.util.concurrent.Future;

public class ViewCountLoader {
    private Context context;
    private Future<x<String>> request;
    private TextView countView;

    public ViewCountLoader(Context context,
                           TextView countView) {
        this.context = context;
        this.countView = countView;
    }

    public void load() {
        request = j.a(context).b(ApiConfig.baseUrl + "video_count.php")
                .a().n()
                .a(new f<x<String>>() {
                    @Override
                    public void a(Exception e, x<String> response) {
                        // On an exception the view is left unchanged; otherwise the trimmed value
                        // from response.c() is put in parentheses ahead of a fixed label and the
                        // view is made visible.
                        if (e == null) {
                            countView.setText("(" + response.c().trim()
                                    + ") \u06a4\u06cc\u062f\u06cc\u06c6 \u0628\u0647\u200c\u0631\u062f\u0647\u200c\u0633\u062a\u0647\u200c");
                            countView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
