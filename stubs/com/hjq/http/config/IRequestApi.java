// Stand-in for EasyHttp (com.hjq.http), not the real library: a request; its fields are the parameters.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestApi {
    /** The path after the server's host. */
    @NonNull
    String getApi();
}
