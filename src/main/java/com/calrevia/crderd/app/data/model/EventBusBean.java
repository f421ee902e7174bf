package com.calrevia.crderd.app.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Payload of an event bus post; the tag says what happened, the id (if any) which item.
 */
@Getter
@Setter
public class EventBusBean {
    private int id;

    public EventBusBean() {
    }

    public EventBusBean(int id) {
        this.id = id;
    }
}
