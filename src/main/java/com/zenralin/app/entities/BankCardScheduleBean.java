package com.zenralin.app.entities;

/**
 * Answer of RequestApis.CheckBankCardSchedule. Nothing in the app reads a field of it.
 */
public class BankCardScheduleBean {
}
