/*
 * Gson-mapped delivery schedule for a card, which description() turns into a readable sentence.
 * Every public constructor passes through the private one. That constructor fixes a zero-day
 * "before" delay, so only type and specificDate differ between them. description() picks its
 * wording from the type, and the helpers then add the count, unit, direction and reference date.
 */
package com.obbevo.obbevo.models.campaigns;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.utilities.Dates;

import java.util.Date;

public class SendDelay {
    public String type;

    @SerializedName("delay_number")
    public Integer delayNumber;

    @SerializedName("delay_type")
    public String delayType;

    @SerializedName("time_type")
    public String timeType;

    @SerializedName("specific_date")
    public String specificDate;

    // CONSTRUCTORS

    public SendDelay() {
        this("IMM");
    }

    public SendDelay(Date date) {
        // A specific-date schedule stores its date as the string from Dates.getDateString, and
        // dateDescription parses it back with Dates.getDate.
        this("SPE", Dates.getDateString(date));
    }

    public SendDelay(String type) {
        this(type, "2018-01-01");
    }

    private SendDelay(String type, String specificDate) {
        this.type = type;
        this.delayNumber = 0;
        this.delayType = "DAY";
        this.timeType = "BEF";
        this.specificDate = specificDate;
    }

    // DESCRIPTION

    public String description() {
        switch (type) {
            case "ANN":
            case "BIR":
                return description(false);

            case "SPE":
                return description(true);

            case "IMM":
            default:
                // IMM or any unlisted type only gets a dated sentence when the delay is positive
                // and AFT. For example, delayNumber 3, DAY and AFT give "Sends 3 days after
                // purchase date".
                return (delayNumber > 0 && timeType.equals("AFT")) ? description(true) : "Sends immediately";
        }
    }

    private String description(Boolean sendsOn) {
        // With no delay, the count, unit and direction are dropped. For example, type BIR with
        // delayNumber 0 gives "Arrives on or around birthday".
        return (delayNumber > 0) ? delayedSendingDescription(sendsOn) + " " + delayNumber + " " + delayTypeDescription() + " " + timeTypeDescription() + " " + dateDescription() :
                sendingDescription(sendsOn) + " " + dateDescription();
    }

    private String delayedSendingDescription(Boolean sendsOn) {
        return sendsOn ? "Sends" : "Arrives about";
    }

    private String sendingDescription(Boolean sendsOn) {
        return sendsOn ? "Sends on" : "Arrives on or around";
    }

    private String dateDescription() {
        // Any type other than SPE, ANN and BIR, IMM included, keeps the purchase-date wording.
        String description = "purchase date";

        switch (type) {
            case "SPE":
                description = Dates.getDateDescription(Dates.getDate(specificDate));
                break;

            case "ANN":
                description = "anniversary";
                break;

            case "BIR":
                description = "birthday";
                break;
        }

        return description;
    }

    private String delayTypeDescription() {
        // Only a count of exactly 1 stays singular, so 0 and 2 both add "s".
        return (delayNumber == 1) ? singularDelayTypeDescription() : singularDelayTypeDescription() + "s";
    }

    private String singularDelayTypeDescription() {
        // Any delayType other than DAY or WEE is described as months.
        String description = "month";

        switch (delayType) {
            case "DAY":
                description = "day";
                break;

            case "WEE":
                description = "week";
                break;
        }

        return description;
    }

    private String timeTypeDescription() {
        return timeType.equals("BEF") ? "before" : "after";
    }
}
