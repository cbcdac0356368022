/*
 * Request model for login and registration. The two-argument constructor sets email and pass, and
 * the longer constructors chain to it. The three-argument form also sets a card number, and the
 * five-argument form also sets first name, last name and birth date. Every field that a
 * constructor leaves unset stays null.
 */
package pl.fenretro.vistula.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.fenretro.vistula.model.Regulation;

public class LoginRegUser
{
    public String email;
    public String pass;
    public String check_card_no;
    public String first_name;
    public String last_name;
    public String birth_date;
    /**
     * The regulations list starts as null and changes only through setRegulations or the public
     * field.
     */
    @SerializedName("regulations")
    @Expose
    public List<Regulation> regulations = null;

    public LoginRegUser(String email, String pass)
    {
        this.email = email;
        this.pass = pass;
    }

    public List<Regulation> getRegulations() {
		return regulations;
	}

	public void setRegulations(List<Regulation> regulations) {
		this.regulations = regulations;
	}

	public LoginRegUser(String email, String pass, String check_card_no)
    {
        this(email, pass);
        this.check_card_no = check_card_no;
    }

    /**
     * This constructor chains first, so email and pass are set the same way as in the other forms,
     * and check_card_no stays null.
     */
    public LoginRegUser(String email, String pass, String first_name, String last_name, String birth_date)
    {
        this(email, pass);
        this.first_name = first_name;
        this.last_name = last_name;
        this.birth_date = birth_date;
    }
}
