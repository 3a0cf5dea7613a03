/*
 * Models a card order and keeps one process-wide current order. An order can start from a
 * campaign, from a single card, or from a card plus an order returned by the GraphQL upsert
 * mutation. Each of these first runs the private constructor, which seeds contacts from the static
 * contact. setCurrentOrder works out the send type from the number of contacts, stores the order,
 * clears the pending contact and notifies the static delegate. contact must therefore be set
 * before an order is built if that contact is to be included.
 */
package com.obbevo.obbevo.models.orders;

import com.google.gson.annotations.SerializedName;
import com.obbevo.graphql.mutations.UpsertOrderMutation;
import com.obbevo.graphql.type.CardSendType;
import com.obbevo.graphql.type.CardType;
import com.obbevo.obbevo.models.campaigns.Campaign;
import com.obbevo.obbevo.models.campaigns.SendDelay;
import com.obbevo.obbevo.models.contacts.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class Order {

    /**
     * The current order, replaced only through setCurrentOrderAndNotify.
     */
    private static Order order;

    /**
     * Told of each new current order; setCurrentOrder always passes a null cause.
     */
    public interface Delegate {
        void didUpdateOrder(Order order, RetrofitError cause);
    }

    /**
     * One card in the order. A new line gets a default SendDelay and allows a gift.
     */
    public class Line {

        public Long card;

        public String gift;

        @SerializedName("send_delay")
        public SendDelay sendDelay;

        @SerializedName("can_add_gift")
        public Boolean canAddGift;

        public Long giftVariationId;

        public Line(Long card) {
            this.card = card;
            sendDelay = new SendDelay();
            canAddGift = true;
        }
    }

    /**
     * Pending contact copied into each new order's contacts, then cleared once an order becomes
     * current.
     */
    public static Long contact;

    public String id;

    public Long campaign;

    public List<Line> lines;

    public List<Long> contacts;

    public List<Long> groups;

    public CardSendType sendType = CardSendType.SYSTEM;

    @SerializedName("return_address")
    private Address returnAddress;

    public static Delegate delegate;

    private Order() {
        if (contact != null) {
            // Arrays.asList gives a fixed-size list, so adding to it throws; the upsert
            // constructor copies it into an ArrayList.
            contacts = Arrays.asList(new Long[] {contact});
        }
    }

    public Order(Campaign campaign) {
        this();
        this.campaign = campaign.id;
        if (campaign.returnAddress != null) {
            setReturnAddress(campaign.returnAddress);
        }
    }

    public Order(Long card) {
        this();
        lines = Arrays.asList(new Line[] {new Line(card)});
    }

    /**
     * Rebuilds a HEARTFELT order from the mutation result, reading only its first line, so
     * order.lines() must be non-empty.
     */
    public Order(Long card, UpsertOrderMutation.Order order) {
        this();
        id = order.id();
        lines = Arrays.asList(new Line[] {new Line(card)});
        sendType = CardSendType.HEARTFELT;
        UpsertOrderMutation.Line line = order.lines().get(0);

        SendDelay delay = new SendDelay();
        delay.delayNumber = line.sendDelay().delayNumber();
        delay.delayType = line.sendDelay().delayType().toString();
        delay.timeType = line.sendDelay().timeType().toString();
        delay.type = line.sendDelay().type().toString();
        delay.specificDate = line.sendDelay().specificDate();
        lines.get(0).sendDelay = delay;
        // Postcards cannot carry a gift; every other card type can.
        lines.get(0).canAddGift = line.card().type() != CardType.POSTCARD;

        // Growable lists; a contact pre-filled by this() (a reminder's) is kept.
        contacts = new ArrayList<>(contacts != null ? contacts : new ArrayList<Long>());
        groups = new ArrayList<>();

        Address address = new Address();
        address.firstName = order.returnAddress().firstName();
        address.lastName = order.returnAddress().lastName();
        address.address1 = order.returnAddress().address1();
        address.address2 = order.returnAddress().address2();
        address.city = order.returnAddress().city();
        address.state = order.returnAddress().state();
        address.postalCode = order.returnAddress().postalCode();
        address.country = order.returnAddress().country();
        setReturnAddress(address);
    }

    public String getSendType() {
        switch (sendType) {
            case HEARTFELT:
                return "Heartfelt";
            default:
                return "System Send";
        }
    }

    /**
     * Returns the address only when it is complete; otherwise returns null. address1, city and
     * postalCode must be non-null, because isEmpty is called on them unchecked.
     */
    public Address getReturnAddress() {
        return returnAddress != null &&
                !returnAddress.address1.isEmpty() &&
                !returnAddress.city.isEmpty() &&
                returnAddress.state != null &&
                !returnAddress.postalCode.isEmpty() &&
                returnAddress.country != null &&
                !returnAddress.country.isEmpty() ? returnAddress : null;
    }

    public void setReturnAddress(Address returnAddress) {
        this.returnAddress = returnAddress;
    }

    public static Order currentOrder() {
        return order;
    }

    public static void setCurrentOrder(Order order) {

        // contacts must be non-null here, so an order built without a pending contact needs
        // contacts set first.
        order.updateSendType();

        setCurrentOrderAndNotify(order, null);
    }

    /**
     * With two or more contacts the order is a system send; with one or none it is HEARTFELT.
     */
    private void updateSendType(){
        if (contacts.size() > 1) {
            sendType = CardSendType.SYSTEM;
        } else {
            sendType = CardSendType.HEARTFELT;
        }
    }

    private static void setCurrentOrderAndNotify(Order order, RetrofitError cause) {
        // Clearing the pending contact keeps it out of orders built later.
        contact = null;
        Order.order = order;

        if (delegate != null) {
            delegate.didUpdateOrder(order, cause);
        }
    }
}
