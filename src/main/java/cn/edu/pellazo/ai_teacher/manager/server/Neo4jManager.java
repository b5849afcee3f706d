/*
 * Declares an empty class with no fields or methods.
 */
package cn.edu.pellazo.ai_teacher.manager.server;

public class Neo4jManager {

}
