/*
 * Gson fills the list from the regulations key. The list remains null when the key is absent, so
 * callers need a null check before iterating.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The regulations offered on registration.
 */
public class RegisterRegulations {

    @SerializedName("regulations")
    @Expose
    List<Regulation> regulations = null;

    public List<Regulation> getRegulations() {
        return regulations;
    }
}
