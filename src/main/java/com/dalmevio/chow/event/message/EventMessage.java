package com.dalmevio.chow.event.message;

/**
 * An in-app event: its type and a text payload.
 */
public class EventMessage {

    private final MessageType type;
    private final String message;

    public EventMessage(MessageType type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
