package com.torlanix.nineyirouter.interceptor

/** Marks an interceptor that runs for every route; a route can't name it as its own. */
interface GlobalInterceptor
