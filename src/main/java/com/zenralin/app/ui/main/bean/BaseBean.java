package com.zenralin.app.ui.main.bean;

/**
 * Supertype of the three section classes of HomePageInforBean. Nothing reads a section through it,
 * so it holds no fields.
 */
public class BaseBean {
}
