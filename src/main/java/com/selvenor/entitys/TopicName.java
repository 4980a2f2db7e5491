package com.selvenor.entitys;

/**
 * One answer option of a question: its key (e.g. "A"), its text and whether it is checked.
 * toString() names the check state as "isCheck=true/false"; DetailQuestionAdapter reads it.
 */
public class TopicName {
    private String key;
    private String name;
    private boolean isCheck;

    public TopicName(String key, String name, boolean isCheck) {
        this.key = key;
        this.name = name;
        this.isCheck = isCheck;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        return "TopicName{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
