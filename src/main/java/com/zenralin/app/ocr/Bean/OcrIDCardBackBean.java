package com.zenralin.app.ocr.Bean;

public class OcrIDCardBackBean {
    private String valid_date;

    public String getValid_date() {
        return valid_date;
    }
}
