package com.syvetor.basis.componentprovider.push;

/** The push service the config manager holds; no member of it is called. */
public interface IPushService {
}
