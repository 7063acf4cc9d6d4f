// Stand-in for the app's network library: the future of a request.
package com.a.a.b;

import java.util.concurrent.Future;

public interface e<T> extends Future<T> {
}
