/*
 * Serializable holder for two greeting strings and a list of strings, each exposed through a plain
 * getter and setter with no checks.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;
import java.util.List;

public class NewHotQuestion implements Serializable {

    String greet_part1;
    String greet_part2;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getHotissues.
     */
    List<String> hotissues;

    public List<String> getHotissues() {
        return hotissues;
    }

    public void setHotissues(List<String> hotissues) {
        this.hotissues = hotissues;
    }

    public String getGreet_part1() {
        return greet_part1;
    }

    public void setGreet_part1(String greet_part1) {
        this.greet_part1 = greet_part1;
    }

    public String getGreet_part2() {
        return greet_part2;
    }

    public void setGreet_part2(String greet_part2) {
        this.greet_part2 = greet_part2;
    }
}
