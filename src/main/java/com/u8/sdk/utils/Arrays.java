/*
 * Linear membership test that calls equals on each element; a null or empty array returns false.
 */
package com.u8.sdk.utils;

public class Arrays {

    public static boolean contain(Object[] array, Object searchFor){
        if(array ==null || array.length == 0){
            return false;
        }
        for(Object ele : array){
            if(ele.equals(searchFor)){
                return true;
            }
        }
        return false;
    }
}
