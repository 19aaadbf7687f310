package com.belvitix.puyitou.model;

/**
 * A card from the card history list. The apply status is the server's APPLAYSTATUE, or -1 when
 * the reply had none.
 */
public class HistoryCard {

    private final String simpleName;
    private final String bankName;
    private final String cardNumber;
    private final double shengYu;
    private final String createTime;
    private final int applyStatue;
    private final String tid;
    private final boolean lose;
    private final int applyingCount;
    private final String checkRemark;

    public HistoryCard(String simpleName, String bankName, String cardNumber, double shengYu, String createTime,
                       int applyStatue, String tid, boolean lose, int applyingCount, String checkRemark) {
        this.simpleName = simpleName;
        this.bankName = bankName;
        this.cardNumber = cardNumber;
        this.shengYu = shengYu;
        this.createTime = createTime;
        this.applyStatue = applyStatue;
        this.tid = tid;
        this.lose = lose;
        this.applyingCount = applyingCount;
        this.checkRemark = checkRemark;
    }

    /**
     * Maps a server status to the row kind: 0 under review, 1 rejected, and 2 for any other code,
     * including -1 when no application was sent.
     */
    public static int getApplyStatue(int applyStatue) {
        return applyStatue == 0 || applyStatue == 1 ? applyStatue : 2;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public double getShengYu() {
        return shengYu;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getApplyStatue() {
        return applyStatue;
    }

    public String getTid() {
        return tid;
    }

    public boolean isLose() {
        return lose;
    }

    public int getApplyingCount() {
        return applyingCount;
    }

    public String getCheckRemark() {
        return checkRemark;
    }
}
