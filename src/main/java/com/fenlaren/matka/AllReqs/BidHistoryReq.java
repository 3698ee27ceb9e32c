/*
 * One bid as listed in the bid history. It keeps the eight values its getters return, which
 * BidHistoryAdapter joins into each row's text. In the tests, digitText holds a label such as
 * "Digit : 10" and dt a day-month-year date such as "05-01-2026".
 */
package com.fenlaren.matka.AllReqs;

public class BidHistoryReq {
    private final String market, type, digitText, points, dt, pana, win, winAmt;

    public BidHistoryReq(String id, String market, String type, String digitText, String points, String userid, String dt,
                         String pana, String mtype, String win, String winAmt, String digit) {
        this.market = market;
        this.type = type;
        this.digitText = digitText;
        this.points = points;
        this.dt = dt;
        this.pana = pana;
        this.win = win;
        this.winAmt = winAmt;
    }

    public String getMarket() { return market; }
    public String getType() { return type; }
    public String getDigitText() { return digitText; }
    public String getPoints() { return points; }
    public String getDt() { return dt; }
    public String getPana() { return pana; }
    public String getWin() { return win; }
    public String getWinAmt() { return winAmt; }
}
