/*
 * Declares an empty class marked deprecated, with no members.
 */
package net.obmevia.dao.omnistore;

@Deprecated
public class VirusDAO {
}
