package pl.fenretro.vistula.retrofit.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of every call: the device id and the call's data. Gson writes the field names below as the
 * JSON keys.
 */
public class ServiceRequest<T>
{
    @SerializedName("device_id")
    @Expose
    public String deviceId;

    @SerializedName("data")
    @Expose
    public T data;

    public ServiceRequest(String deviceId, T data)
    {
        this.deviceId = deviceId;
        this.data = data;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
