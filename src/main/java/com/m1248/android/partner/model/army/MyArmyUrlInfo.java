/*
 * Pairs a MyArmyDictData object with a note string; both are null until their setters run, and the
 * getters return exactly what was stored.
 */
package com.m1248.android.partner.model.army;

public class MyArmyUrlInfo {
    private MyArmyDictData chowhoundDictData;
    private String chowhoundNote;

    public String getChowhoundNote() {
        return chowhoundNote;
    }

    public void setChowhoundNote(String chowhoundNote) {
        this.chowhoundNote = chowhoundNote;
    }

    public MyArmyDictData getChowhoundDictData() {
        return chowhoundDictData;
    }

    public void setChowhoundDictData(MyArmyDictData chowhoundDictData) {
        this.chowhoundDictData = chowhoundDictData;
    }
}
