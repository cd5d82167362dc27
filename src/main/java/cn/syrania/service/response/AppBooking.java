/*
 * Plain bean that a JSON mapper fills through its setters. Both fields stay strings as sent, so
 * bookingTime is never parsed into a date here.
 */
package cn.syrania.service.response;

/**
 * One of the user's bookings, from /application/app/bookingList.
 */
public class AppBooking {
    private String appId;
    private String bookingTime;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

}
