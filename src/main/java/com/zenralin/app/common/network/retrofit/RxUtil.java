package com.zenralin.app.common.network.retrofit;

public class RxUtil {
}
