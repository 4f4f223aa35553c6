/*
 * A serializable holder of a client's id, name and age, all kept as strings.
 */
package fund;

import java.io.Serializable;

/**
 * One client found by index/searchUser.php.
 */
public class SearchUserModer implements Serializable {
    /**
     * Each field starts as an empty string, so getters return "" rather than null until a setter
     * changes it.
     */
    private String user_id = "";
    private String username = "";
    private String age = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

}
