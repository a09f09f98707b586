// Stand-in for the application server's deployment constants.
package com.meltatra.ias.admin.common.constant;

public interface DeploymentConstants {}
