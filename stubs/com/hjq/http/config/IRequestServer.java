// Stand-in for EasyHttp (com.hjq.http), not the real library: the server requests go to.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestServer {
    @NonNull
    String getHost();
}
