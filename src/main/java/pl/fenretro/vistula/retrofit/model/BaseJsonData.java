package pl.fenretro.vistula.retrofit.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every answer: status ("success" or "fail"), its detail and the detail's value, and
 * the data typed by the subclass.
 */
public class BaseJsonData<T>
{
    @SerializedName("status")
    @Expose
    protected String status;

    @SerializedName("status_detail")
    @Expose
    protected String statusDetail;

    @SerializedName("status_detail_value")
    @Expose
    protected String statusDetailValue;

    @SerializedName("data")
    @Expose
    protected T data;

    public String getStatus()
    {
        return status;
    }

    public String getStatusDetail()
    {
        return statusDetail;
    }

    public String getStatusDetailValue()
    {
        return statusDetailValue;
    }

    public T getData()
    {
        return data;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
