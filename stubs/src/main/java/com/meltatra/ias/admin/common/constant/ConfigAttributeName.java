// Stand-in for the application server's configuration attribute name constants.
package com.meltatra.ias.admin.common.constant;

public interface ConfigAttributeName {
    interface Server {}
    interface CUSTOM_RESOURCE {}
    interface J2EEApplication {}
    interface JMSResource {}
    interface JVM {}
    interface LifecycleModule {}
    interface TransactionService {}
}
