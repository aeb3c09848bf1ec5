-- Region database shipped as res/raw/city (upload/CityDatabase copies it to the app's data directory).
-- Make it with: sqlite3 src/main/res/raw/city < src/main/city.sql
-- upload/CartHelper.queryCities reads the column `code` and the name as a GBK-encoded blob in column 2,
-- so names are written as GBK bytes (the plain name is in the comment). Cart and Search are the guest cart
-- and search history tables CartHelper keeps in the same file.
PRAGMA page_size = 1024;
CREATE TABLE province (id integer primary key, code varchar, name blob);
CREATE TABLE city (id integer primary key, code varchar, name blob, pcode varchar);
CREATE TABLE district (id integer primary key, code varchar, name blob, pcode varchar);
CREATE TABLE Cart (id integer primary key, product_id varchar, productname varchar, picture varchar, price float, quantity integer, service integer, skuid varchar, skutext varchar, qymc varchar, gsid varchar);
CREATE TABLE Search (id integer primary key, record varchar);
INSERT INTO province (code, name) VALUES ('350000', X'B8A3BDA8'); -- 福建
INSERT INTO province (code, name) VALUES ('440000', X'B9E3B6AB'); -- 广东
INSERT INTO city (code, name, pcode) VALUES ('350500', X'C8AAD6DD', '350000'); -- 泉州
INSERT INTO city (code, name, pcode) VALUES ('350200', X'CFC3C3C5', '350000'); -- 厦门
INSERT INTO city (code, name, pcode) VALUES ('350100', X'B8A3D6DD', '350000'); -- 福州
INSERT INTO city (code, name, pcode) VALUES ('440100', X'B9E3D6DD', '440000'); -- 广州
INSERT INTO district (code, name, pcode) VALUES ('350581', X'CAAFCAA8', '350500'); -- 石狮
INSERT INTO district (code, name, pcode) VALUES ('350582', X'BDFABDAD', '350500'); -- 晋江
INSERT INTO district (code, name, pcode) VALUES ('350502', X'C0F0B3C7', '350500'); -- 鲤城
INSERT INTO district (code, name, pcode) VALUES ('350203', X'CBBCC3F7', '350200'); -- 思明
INSERT INTO district (code, name, pcode) VALUES ('350206', X'BAFEC0EF', '350200'); -- 湖里
INSERT INTO district (code, name, pcode) VALUES ('350102', X'B9C4C2A5', '350100'); -- 鼓楼
INSERT INTO district (code, name, pcode) VALUES ('440106', X'CCECBAD3', '440100'); -- 天河
