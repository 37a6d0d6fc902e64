/*
 * Declares an empty type with no fields or methods, so it carries no data of its own.
 */
package com.zalteria.model.rest.bean;

public class CorrectTklDTO {
}
