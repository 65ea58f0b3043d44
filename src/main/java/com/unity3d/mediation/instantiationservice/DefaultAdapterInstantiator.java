package com.unity3d.mediation.instantiationservice;

/**
 * The instantiator SdkInitializer takes; InstantiationFactory is the one MediationServices builds.
 */
public interface DefaultAdapterInstantiator extends AdapterInstantiator {
}
