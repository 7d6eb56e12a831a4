package com.zenralin.app.entities;

/**
 * Answer of RequestApis.getIdentitySchedule. Nothing in the app reads a field of it.
 */
public class IdentityScheduleBean {
}
