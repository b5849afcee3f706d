/*
 * Groups sixty-one independent string fields, each with a getter and a setter and no other logic:
 * there are no constructor steps, checks or derived values, so an instance holds only what callers
 * have set. Every field starts null and stays null until its setter runs, and no field affects
 * another, so several of them, such as male and female or many grade fields, can hold values at
 * once. Since the class implements Serializable and all its state is String, an instance goes
 * through Java serialization as is. Accessor names keep the underscores of the fields, so
 * bean-based mappers see properties such as non_disturbing_discipline_violation_in_class.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

public class ClassSeachCaseInfo implements Serializable {

    /**
     * First block of forty-two fields, running from here down to normal_child; their names range
     * over conduct, learning, emotion, aggression, cause, parenting and family entries, but the
     * code treats them all alike as plain strings.
     */
    private String non_disturbing_discipline_violation_in_class;
    private String disturbing_discipline_violation_in_class;
    private String discipline_violation_outside_class;
    private String attention_problem;
    private String learning_attitude_problem;
    private String learning_method_problem;
    private String learning_ability_problem;
    /**
     * The field's spelling carries into its accessors, getExtremee_behavior and
     * setExtremee_behavior, and into any property name derived from them, so callers and mapped
     * data must use it exactly as written.
     */
    private String extremee_behavior;
    /**
     * Same rule as the field above: the accessors are getPuppyp_love and setPuppyp_love, and
     * changing the spelling here changes the derived property name too.
     */
    private String puppyp_love;
    private String addiction;
    private String depression;
    private String anxiety;
    private String psychological_withdrawal;
    private String behavioral_withdrawal;
    private String verbal_withdrawal;
    private String relational_aggression;
    private String verbal_aggression;
    private String physical_aggression;
    private String lack_of_proper_guidance;
    private String incorrect_perception;
    private String mismatched_cognitive_need;
    /**
     * Entries such as lack_of_confidence hold a string, not a boolean, so code that tests them
     * must decide for itself what counts as set; the class compares nothing.
     */
    private String lack_of_confidence;
    private String frustrated_self_esteem;
    private String lack_of_attention;
    private String frustrated_romantic_relationship;
    private String lack_of_family_affection;
    private String lack_of_friendship_support;
    private String lack_of_security;
    private String pathologic_problem;
    private String bad_at_mood_control;
    /**
     * The four fields from here to authoritative sit side by side but do not exclude each other:
     * nothing stops more than one of them from being set on the same instance.
     */
    private String uninvolved;
    private String permissive;
    private String authoritarian;
    private String authoritative;
    /**
     * Family-structure entries; like every field they default to null, so a reader cannot tell an
     * unset value from one explicitly set to null.
     */
    private String nuclear_family;
    private String one_parent_family;
    private String blended_family;
    private String foster_family;
    private String orphan;
    private String frequently_moving;
    private String left_behind;
    /**
     * normal_child closes the first block; it is an ordinary stored string, not a computed value,
     * so it keeps whatever was last set even when other fields change.
     */
    private String normal_child;

    /**
     * Second block, after the blank line: school stages, single grades and sex. Stage fields such
     * as primary_school are stored apart from the grade fields under them, so setting first_grade
     * leaves primary_school untouched and the reverse holds too.
     */
    private String primary_school;
    private String first_grade;
    private String second_grade;
    private String third_grade;
    private String fourth_grade;
    private String fifth_grade;
    private String sixth_grade;
    private String junior_middle_school;
    private String junior_one;
    private String junior_two;
    private String junior_three;
    /**
     * junior_four follows junior_three in field order, but its accessors come after those of
     * middle_school further down; the order of accessors in the source has no effect on behaviour.
     */
    private String junior_four;
    private String middle_school;
    private String senior_school;
    private String senior_one;
    private String senior_two;
    private String senior_three;
    /**
     * male and female are two separate fields rather than one value, so both, either or neither
     * may be set.
     */
    private String male;
    private String female;

    /**
     * Accessors for the first block start here, roughly in reverse field order; each getter
     * returns the stored reference and each setter replaces it without checking for null or empty
     * input.
     */
    public String getNormal_child() {
        return normal_child;
    }

    public void setNormal_child(String normal_child) {
        this.normal_child = normal_child;
    }

    public String getLeft_behind() {
        return left_behind;
    }

    public void setLeft_behind(String left_behind) {
        this.left_behind = left_behind;
    }

    public String getFrequently_moving() {
        return frequently_moving;
    }

    public void setFrequently_moving(String frequently_moving) {
        this.frequently_moving = frequently_moving;
    }

    public String getOrphan() {
        return orphan;
    }

    public void setOrphan(String orphan) {
        this.orphan = orphan;
    }

    public String getFoster_family() {
        return foster_family;
    }

    public void setFoster_family(String foster_family) {
        this.foster_family = foster_family;
    }

    public String getBlended_family() {
        return blended_family;
    }

    public void setBlended_family(String blended_family) {
        this.blended_family = blended_family;
    }

    public String getOne_parent_family() {
        return one_parent_family;
    }

    public void setOne_parent_family(String one_parent_family) {
        this.one_parent_family = one_parent_family;
    }

    public String getNuclear_family() {
        return nuclear_family;
    }

    public void setNuclear_family(String nuclear_family) {
        this.nuclear_family = nuclear_family;
    }

    public String getAuthoritative() {
        return authoritative;
    }

    public void setAuthoritative(String authoritative) {
        this.authoritative = authoritative;
    }

    public String getAuthoritarian() {
        return authoritarian;
    }

    public void setAuthoritarian(String authoritarian) {
        this.authoritarian = authoritarian;
    }

    public String getPermissive() {
        return permissive;
    }

    public void setPermissive(String permissive) {
        this.permissive = permissive;
    }

    public String getUninvolved() {
        return uninvolved;
    }

    public void setUninvolved(String uninvolved) {
        this.uninvolved = uninvolved;
    }

    public String getBad_at_mood_control() {
        return bad_at_mood_control;
    }

    public void setBad_at_mood_control(String bad_at_mood_control) {
        this.bad_at_mood_control = bad_at_mood_control;
    }

    /**
     * Each getter returns the same String reference its setter stored; since String is immutable,
     * a caller cannot change the held value through the returned object.
     */
    public String getPathologic_problem() {
        return pathologic_problem;
    }

    public void setPathologic_problem(String pathologic_problem) {
        this.pathologic_problem = pathologic_problem;
    }

    public String getLack_of_security() {
        return lack_of_security;
    }

    public void setLack_of_security(String lack_of_security) {
        this.lack_of_security = lack_of_security;
    }

    public String getLack_of_friendship_support() {
        return lack_of_friendship_support;
    }

    public void setLack_of_friendship_support(String lack_of_friendship_support) {
        this.lack_of_friendship_support = lack_of_friendship_support;
    }

    public String getLack_of_family_affection() {
        return lack_of_family_affection;
    }

    public void setLack_of_family_affection(String lack_of_family_affection) {
        this.lack_of_family_affection = lack_of_family_affection;
    }

    public String getFrustrated_romantic_relationship() {
        return frustrated_romantic_relationship;
    }

    public void setFrustrated_romantic_relationship(String frustrated_romantic_relationship) {
        this.frustrated_romantic_relationship = frustrated_romantic_relationship;
    }

    public String getLack_of_attention() {
        return lack_of_attention;
    }

    public void setLack_of_attention(String lack_of_attention) {
        this.lack_of_attention = lack_of_attention;
    }

    public String getFrustrated_self_esteem() {
        return frustrated_self_esteem;
    }

    public void setFrustrated_self_esteem(String frustrated_self_esteem) {
        this.frustrated_self_esteem = frustrated_self_esteem;
    }

    public String getLack_of_confidence() {
        return lack_of_confidence;
    }

    public void setLack_of_confidence(String lack_of_confidence) {
        this.lack_of_confidence = lack_of_confidence;
    }

    public String getMismatched_cognitive_need() {
        return mismatched_cognitive_need;
    }

    public void setMismatched_cognitive_need(String mismatched_cognitive_need) {
        this.mismatched_cognitive_need = mismatched_cognitive_need;
    }

    public String getIncorrect_perception() {
        return incorrect_perception;
    }

    public void setIncorrect_perception(String incorrect_perception) {
        this.incorrect_perception = incorrect_perception;
    }

    public String getLack_of_proper_guidance() {
        return lack_of_proper_guidance;
    }

    public void setLack_of_proper_guidance(String lack_of_proper_guidance) {
        this.lack_of_proper_guidance = lack_of_proper_guidance;
    }

    public String getPhysical_aggression() {
        return physical_aggression;
    }

    public void setPhysical_aggression(String physical_aggression) {
        this.physical_aggression = physical_aggression;
    }

    public String getVerbal_aggression() {
        return verbal_aggression;
    }

    public void setVerbal_aggression(String verbal_aggression) {
        this.verbal_aggression = verbal_aggression;
    }

    public String getRelational_aggression() {
        return relational_aggression;
    }

    public void setRelational_aggression(String relational_aggression) {
        this.relational_aggression = relational_aggression;
    }

    /**
     * These three discipline accessors sit apart from where their fields are declared, which
     * matters only for reading the source; each still touches just its own field.
     */
    public String getNon_disturbing_discipline_violation_in_class() {
        return non_disturbing_discipline_violation_in_class;
    }

    public void setNon_disturbing_discipline_violation_in_class(String non_disturbing_discipline_violation_in_class) {
        this.non_disturbing_discipline_violation_in_class = non_disturbing_discipline_violation_in_class;
    }

    public String getDisturbing_discipline_violation_in_class() {
        return disturbing_discipline_violation_in_class;
    }

    public void setDisturbing_discipline_violation_in_class(String disturbing_discipline_violation_in_class) {
        this.disturbing_discipline_violation_in_class = disturbing_discipline_violation_in_class;
    }

    public String getDiscipline_violation_outside_class() {
        return discipline_violation_outside_class;
    }

    public void setDiscipline_violation_outside_class(String discipline_violation_outside_class) {
        this.discipline_violation_outside_class = discipline_violation_outside_class;
    }

    /**
     * The withdrawal and aggression accessors map one-to-one onto their fields; a setter called
     * twice keeps only the later value.
     */
    public String getVerbal_withdrawal() {
        return verbal_withdrawal;
    }

    public void setVerbal_withdrawal(String verbal_withdrawal) {
        this.verbal_withdrawal = verbal_withdrawal;
    }

    public String getBehavioral_withdrawal() {
        return behavioral_withdrawal;
    }

    public void setBehavioral_withdrawal(String behavioral_withdrawal) {
        this.behavioral_withdrawal = behavioral_withdrawal;
    }

    public String getPsychological_withdrawal() {
        return psychological_withdrawal;
    }

    public void setPsychological_withdrawal(String psychological_withdrawal) {
        this.psychological_withdrawal = psychological_withdrawal;
    }

    public String getDepression() {
        return depression;
    }

    public void setDepression(String depression) {
        this.depression = depression;
    }

    public String getAnxiety() {
        return anxiety;
    }

    public void setAnxiety(String anxiety) {
        this.anxiety = anxiety;
    }

    public String getLearning_ability_problem() {
        return learning_ability_problem;
    }

    public void setLearning_ability_problem(String learning_ability_problem) {
        this.learning_ability_problem = learning_ability_problem;
    }

    public String getLearning_method_problem() {
        return learning_method_problem;
    }

    public void setLearning_method_problem(String learning_method_problem) {
        this.learning_method_problem = learning_method_problem;
    }

    public String getLearning_attitude_problem() {
        return learning_attitude_problem;
    }

    public void setLearning_attitude_problem(String learning_attitude_problem) {
        this.learning_attitude_problem = learning_attitude_problem;
    }

    public String getAttention_problem() {
        return attention_problem;
    }

    public void setAttention_problem(String attention_problem) {
        this.attention_problem = attention_problem;
    }

    public String getAddiction() {
        return addiction;
    }

    public void setAddiction(String addiction) {
        this.addiction = addiction;
    }

    public String getPuppyp_love() {
        return puppyp_love;
    }

    public void setPuppyp_love(String puppyp_love) {
        this.puppyp_love = puppyp_love;
    }

    public String getExtremee_behavior() {
        return extremee_behavior;
    }

    public void setExtremee_behavior(String extremee_behavior) {
        this.extremee_behavior = extremee_behavior;
    }


    /**
     * Accessors for the second block start here and follow field order except for junior_four and
     * middle_school; like the others they store and return the argument as is.
     */
    public String getPrimary_school() {
        return primary_school;
    }

    public void setPrimary_school(String primary_school) {
        this.primary_school = primary_school;
    }

    public String getFirst_grade() {
        return first_grade;
    }

    public void setFirst_grade(String first_grade) {
        this.first_grade = first_grade;
    }

    public String getSecond_grade() {
        return second_grade;
    }

    public void setSecond_grade(String second_grade) {
        this.second_grade = second_grade;
    }

    public String getThird_grade() {
        return third_grade;
    }

    public void setThird_grade(String third_grade) {
        this.third_grade = third_grade;
    }

    public String getFourth_grade() {
        return fourth_grade;
    }

    public void setFourth_grade(String fourth_grade) {
        this.fourth_grade = fourth_grade;
    }

    public String getFifth_grade() {
        return fifth_grade;
    }

    public void setFifth_grade(String fifth_grade) {
        this.fifth_grade = fifth_grade;
    }

    public String getSixth_grade() {
        return sixth_grade;
    }

    public void setSixth_grade(String sixth_grade) {
        this.sixth_grade = sixth_grade;
    }

    /**
     * junior_middle_school and middle_school are separate fields with separate accessors; the
     * class does not treat one as another name for the other.
     */
    public String getJunior_middle_school() {
        return junior_middle_school;
    }

    public void setJunior_middle_school(String junior_middle_school) {
        this.junior_middle_school = junior_middle_school;
    }

    public String getJunior_one() {
        return junior_one;
    }

    public void setJunior_one(String junior_one) {
        this.junior_one = junior_one;
    }

    public String getJunior_two() {
        return junior_two;
    }

    public void setJunior_two(String junior_two) {
        this.junior_two = junior_two;
    }

    public String getJunior_three() {
        return junior_three;
    }

    public void setJunior_three(String junior_three) {
        this.junior_three = junior_three;
    }

    /**
     * middle_school is set independently of junior_middle_school and senior_school; no accessor
     * here keeps the stage fields consistent with each other.
     */
    public String getMiddle_school() {
        return middle_school;
    }

    public void setMiddle_school(String middle_school) {
        this.middle_school = middle_school;
    }

    public String getJunior_four() {
        return junior_four;
    }

    public void setJunior_four(String junior_four) {
        this.junior_four = junior_four;
    }

    public String getSenior_school() {
        return senior_school;
    }

    public void setSenior_school(String senior_school) {
        this.senior_school = senior_school;
    }

    public String getSenior_one() {
        return senior_one;
    }

    public void setSenior_one(String senior_one) {
        this.senior_one = senior_one;
    }

    public String getSenior_two() {
        return senior_two;
    }

    public void setSenior_two(String senior_two) {
        this.senior_two = senior_two;
    }

    public String getSenior_three() {
        return senior_three;
    }

    public void setSenior_three(String senior_three) {
        this.senior_three = senior_three;
    }

    /**
     * setMale never clears female; a caller wanting only one of the two set has to null the other
     * itself.
     */
    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    /**
     * getFemale returns null for any instance on which setFemale has not run, including freshly
     * built ones and deserialized ones that never had it set.
     */
    public String getFemale() {
        return female;
    }

    /**
     * Last setter of the class; a value set here survives Java serialization, since every field is
     * a non-transient String.
     */
    public void setFemale(String female) {
        this.female = female;
    }


}
