package com.zenralin.app.ocr.Bean;

public class OcrIDCardFrontBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
