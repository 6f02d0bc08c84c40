package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Appointment info of a sale house detail (HouseBuyDetailEntity.appointment_info).
 * The app reads none of its fields.
 */
public class AppointmentInfoEntity implements ParserEntity, Serializable {
    public AppointmentInfoEntity() {
    }
}
