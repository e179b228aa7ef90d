package com.syvetor.basis.componentprovider.main;

/** The base of a main business service. */
public abstract class SensorMainBusinessService implements IMainBusinessService {
    @Override
    public void onMainStop() {
    }
}
