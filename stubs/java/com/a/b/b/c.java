// Stand-in for the app's network library: holder of the request builder c.a.a_2.
package com.a.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.a.a.b.e;
import com.a.a.b.f;
import com.a.b.j;
import com.a.b.q;
import com.a.b.x;

import java.io.IOException;
import java.nio.charset.Charset;

public final class c {
    public interface a {
        /** Builds one fetch: text with a().n().a(callback), image with c().d(id).c(id).d().b(view). */
        final class a_2 {
            private final j loader;
            private final String url;
            private int placeholder;
            private int errorImage;

            public a_2(j loader, String url) {
                this.loader = loader;
                this.url = url;
            }

            // a(), n(), c() and d() are plain no-ops: nothing in the callers tells what they set.
            public a_2 a() {
                return this;
            }

            public a_2 n() {
                return this;
            }

            public a_2 c() {
                return this;
            }

            public a_2 d() {
                return this;
            }

            /** Image shown at once when b(ImageView) is called. */
            public a_2 d(int resId) {
                placeholder = resId;
                return this;
            }

            /** Image shown when the fetch or the decoding fails. */
            public a_2 c(int resId) {
                errorImage = resId;
                return this;
            }

            /** Fetches the URL as text; callback runs on the main looper. */
            public e<x<String>> a(f<x<String>> callback) {
                return new q<x<String>>(loader, url, callback) {
                    @Override
                    protected x<String> convert(byte[] body, Charset charset) {
                        return new x<>(this, new String(body, charset));
                    }
                }.start();
            }

            /** Shows the placeholder now, later the fetched bitmap or else the error image. */
            public void b(ImageView view) {
                if (placeholder != 0)
                    view.setImageResource(placeholder);
                new q<Bitmap>(loader, url, (failure, bitmap) -> {
                    if (failure == null)
                        view.setImageBitmap(bitmap);
                    else if (errorImage != 0)
                        view.setImageResource(errorImage);
                }) {
                    @Override
                    protected Bitmap convert(byte[] body, Charset charset) throws IOException {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                        if (bitmap == null)
                            throw new IOException("not a decodable image: " + url);
                        return bitmap;
                    }
                }.start();
            }
        }
    }
}
