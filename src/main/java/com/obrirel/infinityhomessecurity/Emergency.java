package com.obrirel.infinityhomessecurity;

/**
 * A named entry shown by UserAdapter.
 */
public class Emergency {
    private String name;

    public Emergency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
