// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.springboot.domain.springdata;

/**
 * A domain service over the entities of type T with ids of type ID.
 */
public interface GenericDmn<T, ID> {
}
