package com.didi.aoe.bankocr.model;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

/**
 * What one frame gave: the boxes found, the text read, the BankOcrStatus bits and the saved image.
 */
public class CardInfo {
    private DetectInfo cardDetect;
    private DetectInfo numberDetect;
    private DetectInfo expiryDetect;
    private RecongnitionInfo recognitionInfo;
    private int status;
    private String imagePath;

    public DetectInfo getCardDetect() {
        return cardDetect;
    }

    public void setCardDetect(DetectInfo cardDetect) {
        this.cardDetect = cardDetect;
    }

    public DetectInfo getNumberDetect() {
        return numberDetect;
    }

    public void setNumberDetect(DetectInfo numberDetect) {
        this.numberDetect = numberDetect;
    }

    public DetectInfo getExpiryDetect() {
        return expiryDetect;
    }

    public void setExpiryDetect(DetectInfo expiryDetect) {
        this.expiryDetect = expiryDetect;
    }

    public RecongnitionInfo getRecognitionInfo() {
        return recognitionInfo;
    }

    public void setRecognitionInfo(RecongnitionInfo recognitionInfo) {
        this.recognitionInfo = recognitionInfo;
    }

    public int getStatus() {
        return status;
    }

    public void addStatus(int flag) {
        status |= flag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
