package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Appointment info of a sale house detail (HouseBuyDetailEntity.appointment_info).
 * The first commit reads no member of it.
 */
public class AppointmentInfoEntity implements ParserEntity, Serializable {
    public AppointmentInfoEntity() {
    }
}
