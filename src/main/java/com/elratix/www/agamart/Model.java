/*
 * Declares an empty class with no fields and no methods.
 */
package com.elratix.www.agamart;

public class Model
{
}
