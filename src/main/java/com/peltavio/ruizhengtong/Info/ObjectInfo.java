/*
 * Holds one value of each Java primitive type, a String, a nested Data object and a list of Data,
 * and prints them all in toString. Data repeats the same primitive and String fields without a
 * nested level. Unset fields keep Java defaults: 0 or 0.0 for numbers, false for booleans, the
 * zero char for char and null for references. Boolean getters use the "is" prefix, as in
 * isBooleanNum and isBooleanData.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

@SuppressWarnings("ALL")
public class ObjectInfo {
    private int intNum;
    private long longNum;
    private double doubleNum;
    private short shortNum;
    private byte byteNum;
    private char charNum;
    private float floatNum;
    private boolean booleanNum;
    private String stringNum;
    private Data data;
    /**
     * Stays null until setDataList is called; toString then prints "dataList=null".
     */
    private List<Data> dataList;

    /**
     * Builds the text by string concatenation in field order; null references print as "null".
     */
    @Override
    public String toString() {
        // For example, with intNum set to 3 and stringNum set to "a" and all else unset, the text
        // starts "ObjectInfo{intNum=3, longNum=0, doubleNum=0.0" and has stringNum='a'. stringNum
        // alone is wrapped in single quotes. data prints through Data's own toString, which is not
        // overridden, so it shows the Object default of class name and hash.
        return "ObjectInfo{" +
                "intNum=" + intNum +
                ", longNum=" + longNum +
                ", doubleNum=" + doubleNum +
                ", shortNum=" + shortNum +
                ", byteNum=" + byteNum +
                ", charNum=" + charNum +
                ", floatNum=" + floatNum +
                ", booleanNum=" + booleanNum +
                ", stringNum='" + stringNum + '\'' +
                ", data=" + data +
                ", dataList=" + dataList +
                '}';
    }

    public byte getByteNum() {
        return byteNum;
    }

    public char getCharNum() {
        return charNum;
    }

    public Data getData() {
        return data;
    }

    public List<Data> getDataList() {
        return dataList;
    }

    public double getDoubleNum() {
        return doubleNum;
    }

    public float getFloatNum() {
        return floatNum;
    }

    public int getIntNum() {
        return intNum;
    }

    public long getLongNum() {
        return longNum;
    }

    public short getShortNum() {
        return shortNum;
    }

    public String getStringNum() {
        return stringNum;
    }

    public boolean isBooleanNum() {
        return booleanNum;
    }

    public void setBooleanNum(boolean booleanNum) {
        this.booleanNum = booleanNum;
    }

    public void setByteNum(byte byteNum) {
        this.byteNum = byteNum;
    }

    public void setCharNum(char charNum) {
        this.charNum = charNum;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public void setDoubleNum(double doubleNum) {
        this.doubleNum = doubleNum;
    }

    public void setFloatNum(float floatNum) {
        this.floatNum = floatNum;
    }

    public void setIntNum(int intNum) {
        this.intNum = intNum;
    }

    public void setLongNum(long longNum) {
        this.longNum = longNum;
    }

    public void setShortNum(short shortNum) {
        this.shortNum = shortNum;
    }

    public void setStringNum(String stringNum) {
        this.stringNum = stringNum;
    }

    /**
     * Mirrors the outer primitive and String fields but has no nested Data or toString of its own.
     */
    public static class Data{
        private int intData;
        private long longData;
        private double doubleData;
        private short shortData;
        private byte byteData;
        private char charData;
        private float floatData;
        private boolean booleanData;
        private String stringData;

        public byte getByteData() {
            return byteData;
        }

        public char getCharData() {
            return charData;
        }

        public double getDoubleData() {
            return doubleData;
        }

        public float getFloatData() {
            return floatData;
        }

        public int getIntData() {
            return intData;
        }

        public long getLongData() {
            return longData;
        }

        public short getShortData() {
            return shortData;
        }

        public String getStringData() {
            return stringData;
        }

        public boolean isBooleanData() {
            return booleanData;
        }

        public void setBooleanData(boolean booleanData) {
            this.booleanData = booleanData;
        }

        public void setByteData(byte byteData) {
            this.byteData = byteData;
        }

        public void setCharData(char charData) {
            this.charData = charData;
        }

        public void setDoubleData(double doubleData) {
            this.doubleData = doubleData;
        }

        public void setFloatData(float floatData) {
            this.floatData = floatData;
        }

        public void setIntData(int intData) {
            this.intData = intData;
        }

        public void setLongData(long longData) {
            this.longData = longData;
        }

        public void setShortData(short shortData) {
            this.shortData = shortData;
        }

        public void setStringData(String stringData) {
            this.stringData = stringData;
        }
    }
}
