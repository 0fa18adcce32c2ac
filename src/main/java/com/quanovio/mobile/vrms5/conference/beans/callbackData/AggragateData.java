/*
 * Holds one question's answer results. The constructor sets all fifteen fields at once. Afterward
 * only the answered display-name array and the aggregate flag can change, through their setters.
 * The getters return the stored arrays themselves, so a caller that edits one changes what every
 * later caller sees.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class AggragateData {

    private String enqueteID;
    private String questionTitle;
    private String question;
    private int enquateType;
    private int numAnswer;
    /**
     * Kept as given, with no check of its length against attriCount or numAnswer.
     */
    private int[] aggragate;
    private int attriCount;
    private String[] AnswerAggregatparticipantId;
    private String[] AnswerAggregatdisplayname;
    private String[] AnswerAggregatanswerName;
    private String[] AnswerAggregatinputData;
    private String[] UnansweredparticipantId;
    private String[] Unanswereddisplayname;
    private boolean mismatch;
    private boolean isaggragateFlag;

    /**
     * Each argument is stored by reference, including the arrays, so the caller and this object
     * share them; null arguments stay null.
     */
    public  AggragateData(String enqueteID,String questionTitle,String question,int enquateType,int numAnswer,int[] aggragate,int attriCount, String[] AnswerAggregatparticipantId,String[] AnswerAggregatdisplayname,String[] AnswerAggregatanswerName,String[] AnswerAggregatinputData, String[] UnansweredparticipantId,String[] Unanswereddisplayname,boolean mismatch,boolean isaggragateFlag){
        this.enqueteID = enqueteID;
        this.questionTitle = questionTitle;
        this.question = question;
        this.enquateType = enquateType;
        this.numAnswer = numAnswer;
        this.aggragate = aggragate;
        this.attriCount = attriCount;
        this.AnswerAggregatparticipantId = AnswerAggregatparticipantId;
        this.AnswerAggregatdisplayname = AnswerAggregatdisplayname;
        this.AnswerAggregatanswerName = AnswerAggregatanswerName;
        this.AnswerAggregatinputData = AnswerAggregatinputData;
        this.UnansweredparticipantId = UnansweredparticipantId;
        this.Unanswereddisplayname = Unanswereddisplayname;
        this.mismatch = mismatch;
        this.isaggragateFlag = isaggragateFlag;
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

    public int getEnquateType() {
        return enquateType;
    }

    public int getNumAnswer() {
        return numAnswer;
    }

    public int[] getAggragate() {
        return aggragate;
    }

    public int getAttriCount() {
        return attriCount;
    }

    public String[] getAnswerAggregatparticipantId() {
        return AnswerAggregatparticipantId;
    }

    public String[] getAnswerAggregatdisplayname() {
        return AnswerAggregatdisplayname;
    }

    /**
     * Swaps only this array reference; the other AnswerAggregat and Unanswered arrays are left as
     * they were.
     */
    public void  setAnswerAggregatdisplayname(String[] AnswerAggregatdisplayname) {
        this.AnswerAggregatdisplayname = AnswerAggregatdisplayname;
    }

    public String[] getAnswerAggregatanswerName() {
        return AnswerAggregatanswerName;
    }

    public String[] getAnswerAggregatinputData() {
        return AnswerAggregatinputData;
    }

    public String[] getUnansweredparticipantId() {
        return UnansweredparticipantId;
    }

    public String[] getUnanswereddisplayname() {
        return Unanswereddisplayname;
    }

    public boolean isMismatch() {
        return mismatch;
    }

    /**
     * The only reader of isaggragateFlag; setisaggragateFlag is its only writer after
     * construction.
     */
    public boolean isaggragateFlag() {
        return isaggragateFlag;
    }

    public void  setisaggragateFlag(boolean isaggragateFlag) {
        this.isaggragateFlag = isaggragateFlag;
    }
}
