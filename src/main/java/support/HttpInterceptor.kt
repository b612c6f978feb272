package support

import com.hjq.http.config.IRequestInterceptor

/** EasyHttp's request interceptor: requests go out as built. */
class HttpInterceptor : IRequestInterceptor
