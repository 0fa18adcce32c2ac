/*
 * Holds question data in one of several shapes, picked by the constructor. One shape is the full
 * question with its labels and sort numbers. Others hold just a count, a single text label with
 * its sort number, or aggregate numbers. Each constructor sets the pause flag, and fields it skips
 * keep Java defaults (null, 0, false), except questionTitle, which starts as an empty string. Only
 * the pause and touch flags can change after construction.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class EnqueteData {

    private String enqueteID;
    /**
     * Starts empty so the four constructors that take no title give "" from getQuestionTitle
     * instead of null; the first constructor overwrites it, even with null.
     */
    private String questionTitle = "";
    private String question;
    private int questionType;
    private int attributreCount;
    private String[] label;
    private int[] sortNumber;
    private boolean puseAnswerEnquete;
    private int sortNum;
    private String textLabel;
    private boolean isAggragate;
    private int aggragateNum;
    private int aggragate;
    private boolean isTouchFlag;

    public EnqueteData(String enqueteID, String questionTitle, String question,int questionType,int attributreCount, String[]label, int[] sortNumber,boolean puseAnswerEnquete){
        this.enqueteID = enqueteID;
        this.questionTitle = questionTitle;
        this.question = question;
        this.attributreCount = attributreCount;
        this.label = label;
        this.sortNumber = sortNumber;
        this.questionType = questionType;
        this.puseAnswerEnquete = puseAnswerEnquete;
    }
    /**
     * Count-only form: the ID, question text, labels and sort-number array stay null.
     */
    public EnqueteData(int attributreCount,  boolean isPause){
        this.attributreCount = attributreCount;
        this.puseAnswerEnquete = isPause;
    }
    /**
     * Single-label form: the sort number goes to sortNum, and the sortNumber array stays null.
     */
    public EnqueteData(int sortNumber ,String label,boolean isPause,boolean isTouchSutanby){
        this.textLabel = label;
        this.sortNum = sortNumber;
        this.puseAnswerEnquete = isPause;
    }
    /**
     * Label form with aggregate values; attributreCount stays 0 here.
     */
    public EnqueteData(int sortNumber ,String label, int aggragateNum, int aggragate,boolean isaggragata,boolean isPause,boolean isTouchSutanby){
        this.textLabel = label;
        this.sortNum = sortNumber;
        this.aggragateNum = aggragateNum;
        this.aggragate = aggragate;
        this.isAggragate = isaggragata;
        this.puseAnswerEnquete = isPause;
    }
    /**
     * Count form with aggregate values; textLabel stays null and sortNum stays 0.
     */
    public EnqueteData(int attributreCount, boolean isaggragata, int aggragateNum, int agragate,boolean isPause){
        this.attributreCount = attributreCount;
        this.isAggragate = isaggragata;
        this.aggragateNum = aggragateNum;
        this.aggragate = agragate;
        this.puseAnswerEnquete = isPause;
    }
    public String getEnqueteID() {
        return enqueteID;
    }
    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getAttributreCount() {
        return attributreCount;
    }

    public String[] getLabel() {
        return label;
    }

    public int[] getSortNumber() {
        return sortNumber;
    }
    public boolean isPuseAnswerEnquete() {
        return puseAnswerEnquete;
    }
    /**
     * Lets the pause flag change after construction; each constructor sets it once.
     */
    public void setIsPauseAnswerEnquate(boolean puseAnswerEnquete) {
        this.puseAnswerEnquete = puseAnswerEnquete;
    }
    public int getSortNum() {
        return sortNum;
    }

    public String getTextLabel() {
        return textLabel;
    }
    public  boolean getIsAggragate(){return isAggragate;}
    public  int getAggragateNum(){return aggragateNum;}
    public  int getAggragate(){return aggragate;}
    public boolean isTouchFlag() {
        return isTouchFlag;
    }
    public void setIsTouchFlag(boolean isTouchFlag) {
        this.isTouchFlag = isTouchFlag;
    }
}
