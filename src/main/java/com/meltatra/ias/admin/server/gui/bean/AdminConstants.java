package com.meltatra.ias.admin.server.gui.bean;

/**
 * Shared constants of the admin console; none are needed yet.
 */
public interface AdminConstants {
}
