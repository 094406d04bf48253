package com.elratix.www.agamart;

/**
 * Declares no fields or methods; Login holds a field of this type and never uses it.
 */
public class SQL_Conn
{
}
